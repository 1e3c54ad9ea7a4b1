/*
 * Robolectric tests of the contacts page under the fourth tab. They cover searching,
 * pull-to-refresh, a contact's detail screen with its call, mail and chat actions, pinyin ordering
 * with the side-bar letter index, paging past the last page, and the adapter's letter header on a
 * recycled row. Every test starts from the contacts helper, which logs in, opens the contacts page
 * and waits until more than one contact is listed. The names helper then reads nicknames straight
 * from the list adapter, so assertions compare the data behind the list rather than rendered text.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.ContactDetailActivity;
import cn.bratetra.gansuwaterproject.adapter.ChatContactAdapter;
import cn.bratetra.gansuwaterproject.im.activity.ChatActivity;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;
import cn.bratetra.gansuwaterproject.utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static AppDriver contacts(String user, String password) throws Exception {
        AppDriver app = AppDriver.login(user, password);
        app.click("layoutFour");
        app.click("通讯录");
        // The search test waits on this same more-than-one condition after a refresh, because a
        // filtered search can leave exactly one row.
        assertTrue(app.waitFor(() -> names(app).size() > 1));
        return app;
    }

    /**
     * Walks the adapter rather than the visible child views, so rows scrolled off screen still
     * count. Any adapter item that is not a contact record is skipped, which leaves only nicknames
     * in adapter order.
     */
    private static List<String> names(AppDriver app) {
        ListView list = app.view("lvContact");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactProtocol.ContactRecordsBean) {
                names.add(((ContactProtocol.ContactRecordsBean) item).nickname);
            }
        }
        return names;
    }

    @Test
    public void searchOpenCallMailAndMessageAContact() throws Exception {
        AppDriver app = contacts("admin", "Gansu@2019");
        // Submitting an empty search box must be refused with a toast before any filtering
        // happens.
        app.pressImeAction("editContent");
        assertEquals("请输入内容", app.lastToast());

        app.type("editContent", "陈");
        app.pressImeAction("editContent");
        // A one-character search must narrow the list to exactly one contact; pulling down to
        // refresh must then bring back the full list.
        assertTrue(app.waitFor(() -> names(app).equals(java.util.Collections.singletonList("陈静"))));
        app.pullDown("refreshLayout");
        assertTrue(app.waitFor(() -> names(app).size() > 1));

        app.click("陈静");
        assertTrue(app.current() instanceof ContactDetailActivity);
        assertTrue(app.screen().contains("tvUnit: 甘肃省水利厅\n  部门\n  tvDepartment: 规划计划处"));
        app.click("tvCall");
        // The call and mail checks read the most recent intent sent outside the app, so each one
        // is asserted right after its own click.
        Intent dial = app.outsideIntents.get(app.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL + " tel:13909310006", dial.getAction() + " " + dial.getData());
        app.click("tvEmail");
        Intent mail = app.outsideIntents.get(app.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_SENDTO + " mailto:chenjing@example.com", mail.getAction() + " " + mail.getData());
        app.click("tvSendMsg");
        assertTrue(app.current() instanceof ChatActivity);
        assertTrue(app.screen().contains("陈静"));
    }

    @Test
    public void contactsAreSortedByPinyinAndTheSideBarJumpsToALettersFirstContact() throws Exception {
        AppDriver app = contacts("admin", "Gansu@2019");
        List<String> names = names(app);
        // Passing the list as the message prints the actual order on failure. The expected order
        // follows the pinyin initials C, L, M, then two Z names.
        assertTrue(names.toString(), names.indexOf("陈静") < names.indexOf("李红梅")
                && names.indexOf("李红梅") < names.indexOf("马强") && names.indexOf("马强") < names.indexOf("张伟")
                && names.indexOf("张伟") < names.indexOf("周明"));
        // Scanning from the end and overwriting on each match leaves firstZ at the lowest index
        // whose pinyin initial is Z, or -1 if there is none.
        int firstZ = -1;
        for (int i = names.size() - 1; i >= 0; i--) {
            if (FileUtil.getPinYinHeadChar(names.get(i)).equals("Z")) firstZ = i;
        }
        ListView list = app.view("lvContact");
        // 25.5/26 falls in the middle of the last of 26 equal bands, which the assertions expect
        // to select Z. The list must smooth-scroll to the first Z contact, and the letter overlay
        // must not show the neighbouring Y.
        app.touch("side_bar", 25.5f / 26);
        assertEquals(firstZ, shadowOf(list).getSmoothScrolledPosition());
        assertFalse(app.screen().contains("tvIndex: Y"));
    }

    @Test
    public void theLastPageKeepsTheListAndAnEmptyNicknameShowsNoOtherContactsName() throws Exception {
        AppDriver app = contacts("admin", "Gansu@2019");
        List<String> shown = names(app);
        // Scrolling past the shown rows asks for another page. The server has none, so the test
        // expects a no-more-data toast, no empty-state text and an unchanged list.
        app.scroll("lvContact", shown.size());
        assertTrue(app.waitFor(() -> "暂无更多数据".equals(app.lastToast())));
        assertFalse(app.screen().contains("暂无数据"));
        assertEquals(shown, names(app));

        // Rows bound in turn to one recycled view: a contact whose nickname is empty between two.
        ContactProtocol protocol = new ContactProtocol();
        // Records are created through a protocol instance because ContactRecordsBean is an inner
        // class and needs an enclosing instance.
        ArrayList<ContactProtocol.ContactRecordsBean> contacts = new ArrayList<>();
        for (String name : new String[]{"陈静", "", "张伟"}) {
            ContactProtocol.ContactRecordsBean contact = protocol.new ContactRecordsBean();
            contact.nickname = name;
            contacts.add(contact);
        }
        ListView list = app.view("lvContact");
        ChatContactAdapter adapter = new ChatContactAdapter(app.current(), contacts);
        // Position 0 inflates a row, and passing that row back as convertView for position 1
        // reuses it. Any name or letter header left over from the first contact would therefore
        // still show.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // The empty nickname must get no letter header. Rebinding the same view to the third
        // contact must show Z as its header.
        assertEquals(View.GONE, row.findViewById(R.id.tvIndex).getVisibility());
        row = adapter.getView(2, row, list);
        assertEquals("Z", ((TextView) row.findViewById(R.id.tvIndex)).getText().toString());
    }
}
