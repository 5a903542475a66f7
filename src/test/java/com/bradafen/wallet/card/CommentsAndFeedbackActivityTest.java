package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.wallet.card.FKOrderManagerActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback: sending feedback, the empty-field messages, and the member's feedback list. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndFeedbackActivityTest {

    private ServerStandIn server;
    private CommentsAndFeedbackActivity help;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.helpcenter_layout).performClick();
        help = Robolectric.buildActivity(CommentsAndFeedbackActivity.class, next(main, CommentsAndFeedbackActivity.class)).setup().get();
    }

    @Test
    public void sentFeedbackAppearsInTheMembersList() {
        help.findViewById(R.id.feedback_submit_layout).performClick();
        MyFeedBackActivity send = Robolectric.buildActivity(MyFeedBackActivity.class, next(help, MyFeedBackActivity.class)).setup().get();
        ((EditText) send.findViewById(R.id.feedback_title_ET)).setText("付款码刷新");
        ((EditText) send.findViewById(R.id.feedback_commmets_ET)).setText("希望付款码能自动刷新");
        send.findViewById(R.id.bottom_commit_BT).performClick();
        waitFor("the thanks", () -> send.isFinishing());
        assertEquals("反馈成功，谢谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertTrue(server.last("SubmitSuggestion.Req").body.contains("\"title\":\"付款码刷新\""));

        help.findViewById(R.id.feedback_list_layout).performClick();
        MyFeedBackListActivity list = Robolectric.buildActivity(MyFeedBackListActivity.class, next(help, MyFeedBackListActivity.class)).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.my_feed_back_Xlist);
        // after the list's header, newest first
        waitFor("the feedback", () -> lv.getAdapter().getCount() > 1
                && AppTestSupport.texts(lv.getAdapter().getView(1, null, lv)).contains("标题:付款码刷新"));
        assertTrue(AppTestSupport.texts(lv.getAdapter().getView(1, null, lv)).contains("希望付款码能自动刷新"));
    }

    @Test
    public void emptyTitleOrContentIsRefusedOnTheScreen() {
        help.findViewById(R.id.feedback_submit_layout).performClick();
        MyFeedBackActivity send = Robolectric.buildActivity(MyFeedBackActivity.class, next(help, MyFeedBackActivity.class)).setup().get();
        send.findViewById(R.id.bottom_commit_BT).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.feedback_title_ET)).setText("标题");
        send.findViewById(R.id.bottom_commit_BT).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
