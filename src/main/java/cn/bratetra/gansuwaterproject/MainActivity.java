/*
 * Hosts five bottom tabs, each a layout with an icon and a label, and swaps one content area
 * between five fragments. A tab click reaches onViewClick, becomes an index from 0 to 4, and
 * changeCheck resets every tab's look, highlights the chosen one, creates its fragment on first
 * use and hands it to switchFragment. switchFragment keeps each fragment once added and afterwards
 * only hides and shows them, using a single FragmentTransaction that initFragmentTransaction opens
 * and that is dropped after each commit. Startup selects the first tab by simulating a click, and
 * the back key needs two presses within two seconds to quit.
 */
package cn.bratetra.gansuwaterproject;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.fragment.ChartFragment;
import cn.bratetra.gansuwaterproject.fragment.ChatFragment;
import cn.bratetra.gansuwaterproject.fragment.MineFragment;
import cn.bratetra.gansuwaterproject.fragment.ProjectManFragment;
import cn.bratetra.gansuwaterproject.fragment.ProjectNavFragment;
import cn.bratetra.gansuwaterproject.http.socket.WsListener;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

public class MainActivity extends BaseActivity {

    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.imgFour)
    ImageView imgFour;
    @BindView(R.id.imgFive)
    ImageView imgFive;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;


    /**
     * Each is created on the first selection of its tab and then reused, so a tab keeps one
     * instance and its state while hidden.
     */
    private Fragment fragmenOne, fragmenTwo, fragmenThree, fragmenFour, fragmentFive;
    /**
     * Open transaction awaiting commit; it is reset to null after every commit because a
     * transaction can be committed only once, and initFragmentTransaction then opens a fresh one.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Index of the selected tab; -1 means nothing is selected yet, so the first changeCheck call
     * is never skipped.
     */
    private int checkItem = -1;

    private WebSocket webSocket;
    private WsListener wsListener;

    /**
     * Fragment now visible in R.id.layout_content; it stays null until the first switch, and that
     * null decides whether switchFragment only adds or also hides.
     */
    private Fragment currentFragment;


    @Override
    protected int layoutId() {
        return R.layout.activity_main_three;
    }

    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragmentTransaction();
        // Selects tab 0 at startup through the same click path a user tap takes, which needs the
        // click listeners bound before initView runs, or no fragment is shown.
        findViewById(R.id.layoutOne).performClick();

    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    private void initFragmentTransaction() {
        // Reuses a transaction that is still open instead of starting a second one.
        if (fragmentTransaction == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
        }
    }

    private void openWebSocket() {
        wsListener = new WsListener();
        try {
            webSocket = new WebSocketFactory()
                    .createSocket("ws://203.0.113.48:8082?userId=1000000000000000001", 5000)
                    .setFrameQueueSize(5)//设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(wsListener)
                    .connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }

        webSocket.sendText("哈哈哈");
    }


    /**
     * Each of the five tab layouts maps to a fixed index; an id not listed falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.layoutOne, R.id.layoutTwo, R.id.layoutThree, R.id.layoutFour, R.id.layoutFive})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutOne:
                changeCheck(0);
                break;
            case R.id.layoutTwo:
                changeCheck(1);
                break;
            case R.id.layoutThree:
                changeCheck(2);
                break;
            case R.id.layoutFour:
                changeCheck(3);
                break;
            case R.id.layoutFive:
                changeCheck(4);
                break;
        }
    }

    private void changeCheck(int index) {
        // A tap on the tab already selected returns early, so neither the colors nor the fragment
        // change; e.g. a second tap on tab 2 finds checkItem == 2 and stops here.
        if (checkItem != -1 && checkItem == index) {
            return;
        }
        checkItem = index;
        initFragmentTransaction();
        // All five tabs are first reset to the unselected look, so exactly one tab ends up
        // highlighted after the case below.
        clearCheck();
        int colorChecked = ContextCompat.getColor(this, R.color.colorPrimary);
        switch (index) {
            case 0:
                if (fragmenOne == null) {
                    fragmenOne = new ProjectNavFragment();
                }
                imgOne.setSelected(true);
                tvOne.setTextColor(colorChecked);
                switchFragment(fragmenOne);
                break;
            case 1:
                if (fragmenTwo == null) {
                    fragmenTwo = new ChartFragment();
                }
                imgTwo.setSelected(true);
                tvTwo.setTextColor(colorChecked);
                switchFragment(fragmenTwo);
                break;
            case 2:
                if (fragmenThree == null) {
                    fragmenThree = new ProjectManFragment();
                }
                imgThree.setSelected(true);
                tvThree.setTextColor(colorChecked);
                switchFragment(fragmenThree);
                break;
            case 3:
                if (fragmenFour == null) {
                    fragmenFour = new ChatFragment();
                }
                imgFour.setSelected(true);
                tvFour.setTextColor(colorChecked);
                switchFragment(fragmenFour);
                break;
            case 4:
                if (fragmentFive == null) {
                    fragmentFive = new MineFragment();
                }
                imgFive.setSelected(true);
                tvFive.setTextColor(colorChecked);
                switchFragment(fragmentFive);
                break;
            default:
                break;
        }
    }


    /**
     * 切换界面
     */

    public void switchFragment(Fragment fragment) {
        initFragmentTransaction();
        // Choosing the fragment already shown commits nothing; the open transaction is simply
        // dropped at the end.
        if (currentFragment != fragment) {
            if (currentFragment == null) {
                // The very first fragment has nothing to hide, so it is only added;
                // commitAllowingStateLoss lets the commit go through even after state was saved,
                // accepting that the change may be lost on restore.
                fragmentTransaction.add(R.id.layout_content, fragment).commitAllowingStateLoss();
                currentFragment = fragment;
                fragmentTransaction = null;
                return;
            }
            // A fragment added earlier is shown again rather than added twice, keeping its views
            // and state; one never added is added now, and in both cases the old fragment is
            // hidden in the same commit.
            if (fragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(currentFragment).add(R.id.layout_content, fragment).commitAllowingStateLoss();
            }
        }
        // Updated in every case so the next call hides the right fragment.
        currentFragment = fragment;
        fragmentTransaction = null;
    }


    /**
     * Puts the icons and labels of all five tabs back to the unselected look: icons by clearing
     * their selected state, labels by setting the normal color.
     */
    private void clearCheck() {
        int colorNormal = ContextCompat.getColor(this, R.color.color_666666);
        imgOne.setSelected(false);
        tvOne.setTextColor(colorNormal);
        imgTwo.setSelected(false);
        tvTwo.setTextColor(colorNormal);
        imgThree.setSelected(false);
        tvThree.setTextColor(colorNormal);
        imgFour.setSelected(false);
        tvFour.setTextColor(colorNormal);
        imgFive.setSelected(false);
        tvFive.setTextColor(colorNormal);
    }


    /**
     * Time of the last back press that showed the hint; -1 makes the very first press always show
     * it.
     */
    private long lastTime = -1;

    @Override
    public void onBackPressed() {
        // Example: the hint is shown at t=10000 ms; a press at 11500 (difference 1500, not over
        // 2000) quits, while a press at 12500 (2500 > 2000) shows the hint again and restarts the
        // window.
        if ((System.currentTimeMillis() - lastTime) > 2000) {
            ToastUtils.showShort(this, "再按一次退出程序");
            lastTime = System.currentTimeMillis();
        }else{
            super.onBackPressed();
            // After the normal back handling the whole process ends at once with status 0.
            System.exit(0);
        }
    }


}
