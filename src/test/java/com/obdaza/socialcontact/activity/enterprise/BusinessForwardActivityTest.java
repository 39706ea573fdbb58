/*
 * Follows one news item from the detail screen's share button, through choosing a friend, to the
 * forward screen that sends it with a comment. The test then signs in as that friend and runs the
 * chat notification service until the rows arrive. rowsOf reduces every stored chat message of one
 * user to recordType:newsId:content so the lists can be compared whole.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.activity.friends.AllFriendsActivity;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.notification.ChatMsgNotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BusinessForwardActivityTest extends ServerTestBase {

	/** The stored chat rows of one user, oldest first, as "recordType:newsId:content". */
	private List<String> rowsOf(int uid) {
		// Filtering on uid separates the two users' rows, since both sign in on the same device
		// database.
		return MessageTableHelper.query(RuntimeEnvironment.getApplication()).stream().filter(m -> m.getUid() == uid)
				.map(m -> m.getRecordType() + ":" + m.getNewsId() + ":" + m.getContent()).collect(Collectors.toList());
	}

	@Test
	public void aNewsItemForwardedWithACommentReachesTheFriend() throws Exception {
		signIn("13800000001", "123456");
		ActivityInfo news = new ActivityInfo();
		news.setId(101);
		BusinessDetailActivity detail = launch(BusinessDetailActivity.class, new Intent().putExtra("activityInfo", news));
		TextView title = (TextView) detail.findViewById(R.id.tv_title_center);
		waitFor(() -> "星海智能网关新品发布".contentEquals(title.getText()));
		detail.findViewById(R.id.iv_share).performClick();
		Intent next = nextStarted();
		assertEquals(AllFriendsActivity.class.getName(), next.getComponent().getClassName());

		ExpandableListView friends = (ExpandableListView) launch(AllFriendsActivity.class, next).findViewById(R.id.elist);
		waitFor(() -> friends.getExpandableListAdapter() != null);
		friends.expandGroup(0);
		// With group 0 expanded, flat position 1 is that group's first child.
		friends.performItemClick(null, 1, 0);
		next = nextStarted();
		assertEquals("李娜", ((User) next.getSerializableExtra("user")).getTrueName());

		BusinessForwardActivity forward = launch(BusinessForwardActivity.class, next);
		((EditText) forward.findViewById(R.id.et_business_forward)).setText("值得一看");
		forward.findViewById(R.id.btn_commit).performClick();
		waitFor(() -> forward.isFinishing());
		assertEquals(UserToUserChatActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The sender stores two rows: the shared item (record type 2, news id 101, no content) and
		// the comment (record type 1).
		assertEquals(List.of("2:101:null", "1:101:值得一看"), rowsOf(1));

		signIn("13800000002", "123456");
		// Runs the notification service as the receiver; idling ten seconds lets its scheduled
		// work run, and waitFor covers anything that finishes later.
		Robolectric.buildService(ChatMsgNotificationService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		waitFor(() -> rowsOf(2).size() == 2);
		// On the receiver's side the news row carries the item's title as its content, and the
		// comment row has news id 0.
		assertEquals(List.of("2:101:星海智能网关新品发布", "1:0:值得一看"), rowsOf(2));
	}
}
