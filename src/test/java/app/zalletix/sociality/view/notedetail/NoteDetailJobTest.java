/*
 * Robolectric tests drive the community screens against the fake back end inherited from
 * BackendJobTest. Each test logs in, stubs replies by API method name with server.reply, builds an
 * activity, drains the main looper with idle(), then checks views and the request log from sent().
 * In that log each request is written as its method name followed by its JSON body, with
 * CustomerId 7 once logged in. Rows inside lists are reached through layout(), which lays the
 * window out, and find(), which searches the laid-out tree for visible text. A later stub for the
 * same method answers the calls made after it.
 */
package app.zalletix.sociality.view.notedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.sociality.mainPage.MainSocialFragment;
import app.zalletix.sociality.mainPage.NewCenterFoundWithSocialFragment;
import app.zalletix.sociality.view.circle.CirclesActivity;
import app.zalletix.sociality.view.serach.CircleSearchActivity;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.MainActivity;

/** J19: the community is on the centre tab; a note's detail shows its title, author, circle and counts, and leads
 * into its circle; the all-comments page lists the comments and sends one; circles are searched. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailJobTest extends BackendJobTest {

    /**
     * Note 11 is opened directly through its EXTRA_TOPIC_ID extra. Only the comment list is
     * stubbed, so the title, author, count 3 and circle id 4 checked below come from the fake
     * server's own TopicDetail reply.
     */
    @Test
    public void noteDetailIsShownAndOpensItsCircle() {
        login();
        // The single comment 好看 is the row whose like button is tapped further down.
        server.reply("CommunityApi.TopicCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"rows\":["
                + "{\"communityTopicCommentId\":\"1\",\"nickName\":\"小米妈妈\",\"content\":\"好看\",\"replyTopicCommentList\":[]}]}}");
        Intent start = new Intent().putExtra("EXTRA_TOPIC_ID", "11");
        SocialityNoteDetailActivity activity = Robolectric.buildActivity(SocialityNoteDetailActivity.class, start).setup().get();
        idle();

        // The detail request carries the logged-in customer and the topic id taken from the extra.
        // Passing sent() as the message makes a failure print the whole request log.
        assertTrue(sent(), sent().contains("CommunityApi.TopicDetail {\"CustomerId\":\"7\",\"TopicId\":\"11\"}"));
        assertEquals("辅食怎么做", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("小米妈妈", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.bottom_follow_num_tv)).getText().toString());
        assertEquals("宝妈圈", ((TextView) activity.findViewById(R.id.note_from_name_tv)).getText().toString());

        // liking a comment reaches the back end, and the comment is broadcast to no other app
        ((View) find(layout(activity), "好看").getParent()).findViewById(R.id.praise_click_iv).performClick();
        idle();
        assertTrue(sent(), sent().contains("CommunityApi.SaveCommentLikes"));
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());

        // The enter-circle link starts CirclesActivity. getNextStartedActivity reads the intent
        // Robolectric recorded without launching it, and the circle id travels as the string extra
        // circleId.
        activity.findViewById(R.id.note_from_enter_circle_tv).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(CirclesActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("4", circle.getStringExtra("circleId"));
    }

    /** The circles tab and the circle search show each circle's fields from the reply; the search's "nothing found" shows only without circles. */
    @Test
    public void sampleCustomerInfoOpensTheCommunityOnTheCentreTab() {
        login();
        server.reply("CommunityApi.GetCircleList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"rows\":[{\"circleId\":\"4\","
                + "\"circleName\":\"宝妈圈\",\"circleDescription\":\"育儿心得\",\"beAttentionNum\":12,\"communityTopicNum\":3,\"isAttention\":\"1\"}]}}");
        // lastTabCurrent is a static field on MainActivity, so it is set back to 0 before the
        // activity is built; the starting tab then does not depend on what an earlier test left
        // there.
        MainActivity.lastTabCurrent = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPreferences.initConfig(activity, 0); // MainActivity loads it once a process, maybe in an earlier test
        idle();
        // mIvTradingArea is the centre tab button; clicking it puts the fragment into
        // realtabcontent that the next lines read back.
        activity.findViewById(R.id.mIvTradingArea).performClick();
        idle();

        Fragment centre = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        assertEquals(NewCenterFoundWithSocialFragment.class, centre.getClass());
        TabLayout tabs = (TabLayout) centre.getView().findViewById(R.id.mTabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("好友圈", tabs.getTabAt(1).getText().toString());
        assertTrue(AppPreferences.isBrandOpen());

        // Selecting tab 2 shows the circles list filled from the GetCircleList stub, so its
        // description 育儿心得 and topic count 3 appear as visible text.
        tabs.getTabAt(2).select();
        idle();
        assertNotNull(find(layout(activity), "育儿心得"));
        // find matches the first visible TextView whose whole text is 3, so any such view on
        // screen satisfies this check.
        assertNotNull(find(layout(activity), "3"));
        centre.getView().findViewById(R.id.mSocialSearchIbtn).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleSearchActivity.class.getName(), search.getComponent().getClassName());
        // The recorded search intent is used to build CircleSearchActivity by hand, because the
        // click above only recorded it.
        CircleSearchActivity circleSearch = Robolectric.buildActivity(CircleSearchActivity.class, search).setup().get();
        EditText keyWord = (EditText) circleSearch.findViewById(R.id.title_search_cet);
        keyWord.setText("宝妈");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key and starts a
        // search with the typed keyword.
        keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The search asks for circles of CircleType 2 with the keyword. The expected text stops
        // before the closing brace, so more fields may follow it.
        assertTrue(sent(), sent().contains("CommunityApi.GetCircleList {\"CustomerId\":\"7\",\"CircleType\":\"2\",\"KeyWord\":\"宝妈\""));
        View row = find(layout(circleSearch), "宝妈圈");
        // beAttentionNum 12 from the stub is shown as +12 in the fans view, which is found through
        // the parent of the circle name's text view.
        assertEquals("+12", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_circle_fans)).getText().toString());
        View empty = circleSearch.findViewById(R.id.mLlEmpty);
        assertEquals(View.GONE, empty.getVisibility());

        // The new stub for the same method answers the next search with no rows, which turns the
        // empty view on.
        server.reply("CommunityApi.GetCircleList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":0,\"rows\":[]}}");
        keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("很遗憾没有找到～", ((TextView) circleSearch.findViewById(R.id.empty_view_tv)).getText().toString());
    }

    @Test
    public void allCommentsPageSendsATypedComment() {
        login();
        // Two comments are stubbed so the model list is not empty and the empty view stays hidden.
        server.reply("CommunityApi.TopicCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":2,\"rows\":["
                + "{\"communityTopicCommentId\":\"1\",\"nickName\":\"小米妈妈\",\"content\":\"好看\",\"replyTopicCommentList\":[]},"
                + "{\"communityTopicCommentId\":\"2\",\"nickName\":\"小方\",\"content\":\"想学\",\"replyTopicCommentList\":[]}]}}");
        Intent start = new Intent().putExtra("EXTRA_TOPIC_ID", "11");
        SocialityNoteDetailAllCommentActivity activity = Robolectric.buildActivity(SocialityNoteDetailAllCommentActivity.class, start).setup().get();
        idle();
        assertFalse(activity.getModels().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.mLlEmpty).getVisibility());
        ((EditText) activity.findViewById(R.id.dynamic_comment_content_et)).setText("好吃");
        activity.findViewById(R.id.emoji_iv).performClick(); // opening the emoji panel keeps the typed text
        activity.findViewById(R.id.send_comment_tv).performClick();
        idle();

        String sent = sent();
        // A new top-level comment goes out with TrunkCommentId and BranchCommentId both 0 and the
        // typed text as Content. The check is split in two because other fields sit between these
        // parts.
        assertTrue(sent, sent.contains("CommunityApi.SaveTopicComment {\"CustomerId\":\"7\",\"TopicId\":\"11\",\"TrunkCommentId\":\"0\",\"BranchCommentId\":\"0\","));
        assertTrue(sent, sent.contains("\"Content\":\"好吃\"}"));
        // The last TopicCommentList request comes after the save, which shows the list is loaded
        // again once the comment is sent.
        assertTrue(sent, sent.lastIndexOf("CommunityApi.TopicCommentList") > sent.indexOf("CommunityApi.SaveTopicComment"));

        // a comment whose reply carries no author id can still be answered, and the reply is broadcast to no other app
        ((View) find(layout(activity), "好看").getParent()).findViewById(R.id.reply_click_tv).performClick();
        idle();
        // Tapping reply on the comment by 小米妈妈 puts that nick name into the input's hint as
        // #回复#小米妈妈:.
        assertEquals("#回复#小米妈妈:", ((EditText) activity.findViewById(R.id.dynamic_comment_content_et)).getHint().toString());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** A comment row bound to another comment and back loads more replies of the comment it shows, and only shows its own. */
    @Test
    public void reboundCommentRowLoadsItsOwnReplies() {
        login();
        // Both comments report six replies with one already shown, so each has more replies to
        // load.
        server.reply("CommunityApi.TopicCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":2,\"rows\":["
                + "{\"communityTopicCommentId\":\"1\",\"replyCommentCountInt\":6,\"replyTopicCommentList\":[{\"content\":\"a\"}]},"
                + "{\"communityTopicCommentId\":\"2\",\"replyCommentCountInt\":6,\"replyTopicCommentList\":[{\"content\":\"b\"}]}]}}");
        // Every page of replies answers with the single row c out of a total of 6.
        server.reply("CommunityApi.ReplyCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":6,\"rows\":[{\"content\":\"c\"}]}}");
        Intent start = new Intent().putExtra("EXTRA_TOPIC_ID", "11");
        SocialityNoteDetailAllCommentActivity activity = Robolectric.buildActivity(SocialityNoteDetailAllCommentActivity.class, start).setup().get();
        idle();
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        // Adapter positions start after the list's header views, so first is the position of
        // comment 1.
        int first = list.getHeaderViewsCount();
        // getView is called by hand to imitate recycling: a fresh row for comment 1, then the same
        // row reused for comment 2, then for comment 1 again.
        View row = list.getAdapter().getView(first, null, list);
        list.getAdapter().getView(first + 1, row, list);
        list.getAdapter().getView(first, row, list);
        // The tap must ask for replies of comment 1, the one the row shows now, and not of comment
        // 2 bound in between.
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();

        assertTrue(sent(), sent().contains("CommunityApi.ReplyCommentList {\"CustomerId\":\"7\",\"TrunkCommentId\":\"1\","));

        // replies that arrive once the row shows another comment stay with the comment they were asked for
        row.findViewById(R.id.desc_op_tv).performClick();
        // The reply request is still pending when the row is rebound to comment 2. After idle the
        // row shows only comment 2's reply b, so a count of 1 means reply c did not land there.
        list.getAdapter().getView(first + 1, row, list);
        idle();
        assertEquals(1, ((ListView) row.findViewById(R.id.collapsible_list_view)).getAdapter().getCount());
    }

    /** A comment whose replies all show at open, collapsed and expanded again, shows each reply once. */
    @Test
    public void allRepliesShownAtOpenExpandAgainWithoutRepeats() {
        // The stubbed page repeats reply e; if it were appended to the five already shown, the
        // list would hold 6 rows.
        server.reply("CommunityApi.ReplyCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":5,\"rows\":[{\"content\":\"e\"}]}}");
        SocialityNoteDetailAllCommentActivity activity = openAllComments("{\"communityTopicCommentId\":\"1\",\"replyCommentCountInt\":5,\"replyTopicCommentList\":"
                + "[{\"content\":\"a\"},{\"content\":\"b\"},{\"content\":\"c\"},{\"content\":\"d\"},{\"content\":\"e\"}]}");
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ListView replies = (ListView) row.findViewById(R.id.collapsible_list_view);
        // All five replies came with the comment, so all five show at open.
        assertEquals(5, replies.getAdapter().getCount());
        // The first tap collapses the list, down to four rows.
        row.findViewById(R.id.desc_op_tv).performClick();
        assertEquals(4, replies.getAdapter().getCount());
        // The second tap expands it again. A count of 5 after idle means the stubbed page did not
        // add e a second time.
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();
        assertEquals(5, ((ListView) row.findViewById(R.id.collapsible_list_view)).getAdapter().getCount());
    }

    /** A page of replies that fails to load (failure code, then an unreadable result) is asked for again on the next tap, not skipped. */
    @Test
    public void failedReplyPageIsAskedAgain() {
        // Failure code 001 answers the first tap's page 2 request.
        server.reply("CommunityApi.ReplyCommentList", "{\"Code\":\"001\",\"Message\":\"\",\"Result\":\"\"}");
        SocialityNoteDetailAllCommentActivity activity = openAllComments(SIX_REPLIES_ONE_SHOWN);
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();
        // The second answer has a success code but a Result that is not a page, so that load fails
        // too.
        server.reply("CommunityApi.ReplyCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":\"\"}");
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();
        // The third tap follows two failed loads, so it also asks for page 2.
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();

        String page2 = "CommunityApi.ReplyCommentList {\"CustomerId\":\"7\",\"TrunkCommentId\":\"1\",\"PageIndex\":2,";
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the page 2
        // prefixes. A count of 3 means each of the three taps asked for page 2.
        assertEquals(sent(), 3, sent().split(Pattern.quote(page2), -1).length - 1);
    }

    /** Once the comments are loaded again, more replies start over from page 2 instead of after the pages loaded before. */
    @Test
    public void reloadedCommentsLoadRepliesFromPageTwo() {
        // Each reply page succeeds with one row out of 6, so after one page has loaded the next
        // page would be 3.
        server.reply("CommunityApi.ReplyCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":6,\"rows\":[{\"content\":\"c\"}]}}");
        SocialityNoteDetailAllCommentActivity activity = openAllComments(SIX_REPLIES_ONE_SHOWN);
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // This first tap loads page 2.
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();
        activity.getData(true); // pull down
        idle();
        // After the pull-down the row is bound again to the reloaded comment 1, as the list does
        // after a refresh.
        list.getAdapter().getView(list.getHeaderViewsCount(), row, list);
        row.findViewById(R.id.desc_op_tv).performClick();
        idle();

        String page2 = "CommunityApi.ReplyCommentList {\"CustomerId\":\"7\",\"TrunkCommentId\":\"1\",\"PageIndex\":2,";
        // Two page 2 requests, one before and one after the reload, show that paging started over.
        assertEquals(sent(), 2, sent().split(Pattern.quote(page2), -1).length - 1);
    }

    /** A note left before its read countdown ends is not marked read afterwards. */
    @Test
    public void noteLeftEarlyIsNotMarkedRead() {
        login();
        // The controller is kept so that the page can be taken down step by step.
        ActivityController<SocialityNoteDetailActivity> note = Robolectric.buildActivity(SocialityNoteDetailActivity.class,
                new Intent().putExtra("EXTRA_TOPIC_ID", "11")).setup();
        idle();
        // The page goes through pause, stop and destroy right after opening, before its read
        // countdown can end.
        note.pause().stop().destroy();
        // Running the looper 3000 more would let a countdown still running send SignTopicAsRead;
        // the assertion checks that none was sent.
        idle(3000);
        assertFalse(sent(), sent().contains("CommunityApi.SignTopicAsRead"));
    }

    /** A note that failed to load and then loads on refresh shows its content instead of the empty view. */
    @Test
    public void noteLoadedOnRefreshAfterFailureIsShown() {
        login();
        // TopicDetail fails at open, so the content scroll view stays hidden.
        server.reply("CommunityApi.TopicDetail", "{\"Code\":\"001\",\"Message\":\"\",\"Result\":\"\"}");
        SocialityNoteDetailActivity activity = Robolectric.buildActivity(SocialityNoteDetailActivity.class,
                new Intent().putExtra("EXTRA_TOPIC_ID", "11")).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.root_scrollview).getVisibility());

        // The second answer is a valid note of type 2 that carries only a title.
        server.reply("CommunityApi.TopicDetail", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"type\":2,\"topicmain\":{\"title\":\"辅食怎么做\"}}}");
        // mTvAttention is the control tapped here to load the note again.
        activity.findViewById(R.id.mTvAttention).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_scrollview).getVisibility());
        // After the successful reload the content shows and data_none_layout, the empty view, is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_content_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.data_none_layout).getVisibility());
    }

    /** One note shows in a circle's notes list, whose row opens it, and in the community's notes grid, liked. */
    @Test
    public void notesListsShowOneNote() {
        login();
        // The one note belongs to circle 4 and has 3 loves. The stub carries both isLoves 0 and
        // hasLike true, and the level checked at the end shows it as liked.
        server.reply("CommunityApi.GetTopicList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"rows\":[{\"topicId\":\"11\","
                + "\"circleInfoId\":\"4\",\"title\":\"辅食怎么做\",\"publishNickName\":\"小米妈妈\",\"isLoves\":\"0\",\"hasLike\":true,\"loves\":3}]}}");
        CirclesActivity activity = Robolectric.buildActivity(CirclesActivity.class, new Intent().putExtra("circleId", "4")).setup().get();
        idle();

        // The title text view need not handle clicks itself, so the loop climbs to the nearest
        // clickable ancestor, which is the row.
        View row = find(layout(activity), "辅食怎么做");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocialityNoteDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("11", note.getStringExtra("EXTRA_TOPIC_ID"));

        // commitNow swaps MainSocialFragment in at once, and its grid shows the same stubbed note
        // by 小米妈妈.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_host, new MainSocialFragment()).commitNow();
        idle();
        TextView likes = (TextView) ((View) find(layout(activity), "小米妈妈").getParent()).findViewById(R.id.mLikeTv);
        // The like text's left drawable is at level 1 for the liked note.
        assertEquals(1, likes.getCompoundDrawables()[0].getLevel());
    }

    /** A circle's notes page recreated (e.g. on rotation) still asks for that circle's notes. */
    @Test
    public void recreatedCirclePageStillListsItsNotes() {
        login();
        ActivityController<CirclesActivity> controller = Robolectric.buildActivity(CirclesActivity.class, new Intent().putExtra("circleId", "4")).setup();
        idle();
        // The number of requests sent before the recreate is saved, so that only the rebuilt
        // page's requests are checked.
        int before = server.requests().size();
        controller.recreate();
        idle();

        String after = server.requests().subList(before, server.requests().size()).toString();
        // The rebuilt page still sends circle id 4, with TopicType 3 and TopicDataType 0, so the
        // id survives recreation.
        assertTrue(after, after.contains("CommunityApi.GetTopicList {\"CustomerId\":\"7\",\"TopicType\":\"3\",\"TopicDataType\":\"0\",\"CircleId\":\"4\""));
    }

    /** One comment with six replies, of which the first page brought one. */
    private static final String SIX_REPLIES_ONE_SHOWN = "{\"communityTopicCommentId\":\"1\",\"replyCommentCountInt\":6,\"replyTopicCommentList\":[{\"content\":\"a\"}]}";

    /** Logs in and opens note 11's all-comments page, whose comment list is the given row. */
    private SocialityNoteDetailAllCommentActivity openAllComments(String comment) {
        login();
        // The given comment JSON becomes the single row of a page with total 1.
        server.reply("CommunityApi.TopicCommentList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"rows\":[" + comment + "]}}");
        SocialityNoteDetailAllCommentActivity activity = Robolectric.buildActivity(SocialityNoteDetailAllCommentActivity.class,
                new Intent().putExtra("EXTRA_TOPIC_ID", "11")).setup().get();
        idle();
        return activity;
    }

    /**
     * Measuring and laying out the decor view at 1080 by 1920 makes list views create their
     * visible rows. Without this pass, lists have no child rows for find to search.
     */
    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * A depth-first search that returns the first visible TextView whose whole text equals text,
     * or null if there is none. isShown is false when any ancestor is hidden, so text on hidden
     * tabs and pages is skipped.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
