/*
 * Holds two tabs, a message page and the contact page, in a ViewPager linked to a TabLayout. Both
 * child fragments are built in initView and handed to ChatPagerAdapter with the child fragment
 * manager, so they belong to this fragment. getLoadView and initData are empty: this fragment
 * fetches nothing itself, and each page does its own loading.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ChatPagerAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.chatViewPager)
    ViewPager chatViewPager;
    private List<Fragment> listFragment;
    private EditText edContent;
    private final String[] mTitles = {"消息", "通讯录"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        listFragment = new ArrayList<>();
        // The order here sets the page order: position 0 is messages and position 1 is contacts.
        listFragment.add(new ChatMessageFragment());
        listFragment.add(new ChatContactFragment());
        ChatPagerAdapter chatPagerAdapter =
                new ChatPagerAdapter(getChildFragmentManager(), listFragment, false);
        chatViewPager.setAdapter(chatPagerAdapter);
        // setupWithViewPager builds one tab per adapter page and takes the tab labels from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(chatViewPager);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {

    }

    //隐藏键盘
    private void hideKeyBoard(View view) {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
