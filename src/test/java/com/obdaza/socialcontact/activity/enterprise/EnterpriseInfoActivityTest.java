/*
 * Walks from the enterprise home to the introduction screen, which shows the name, the culture
 * line and the HTML loaded into a WebView. It then goes on to the info screen with fax, email and
 * address. Tapping the phone row asks first and, once confirmed, starts a call intent for the
 * enterprise's number.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Intent;
import android.webkit.WebView;

import com.obdaza.socialcontact.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseInfoActivityTest extends EnterpriseTestBase {

	@Test
	public void theIntroductionAndTheContactDetailsShowAndAPhoneRowDialsAfterAsking() throws Exception {
		EnterpriseIndexActivity home = open("13800000002", 1);
		home.findViewById(R.id.ll_search).performClick();
		EnterpriseIntroduceActivity intro = launch(EnterpriseIntroduceActivity.class, nextStarted());
		assertEquals("星海科技有限公司", text(intro, R.id.tv_name));
		assertEquals("创新、务实、共赢", text(intro, R.id.tv_culture));
		WebView web = intro.findViewById(R.id.web_introduce);
		// The introduction HTML goes into loadDataWithBaseURL unchanged, so the shadow's data
		// equals the server's value exactly.
		assertEquals("<p>星海科技专注智能网关与物联网解决方案。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		home.findViewById(R.id.ll_search_more).performClick();
		EnterpriseInfoActivity info = launch(EnterpriseInfoActivity.class, nextStarted());
		assertEquals("0755-88880002", text(info, R.id.tv_fax));
		assertEquals("contact@xinghai.example", text(info, R.id.tv_email));
		assertEquals("深圳市南山区科技园一路1号", text(info, R.id.tv_address));
		// The row asks before dialling, so the call intent is only checked after confirming.
		clickAndConfirm(info, R.id.ll_tel);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0755-88880001", call.getDataString());
	}
}
