/*
 * Opens the ShareSDK one-key share dialog with the given content. Each shorter showShare overload
 * fills its missing arguments with null and captureView false, then calls the full version. That
 * version normalises the title, text, image and links and configures an OnekeyShare. It then
 * initialises ShareSDK, hides each listed platform whose validity check fails, and finally shows
 * the dialog.
 */
package com.obdaza.utils.share;

import android.content.Context;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.dropbox.Dropbox;
import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.flickr.Flickr;
import cn.sharesdk.foursquare.FourSquare;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.kaixin.KaiXin;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.mingdao.Mingdao;
import cn.sharesdk.netease.microblog.NetEaseMicroBlog;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.pinterest.Pinterest;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sohu.microblog.SohuMicroBlog;
import cn.sharesdk.sohu.suishenkan.SohuSuishenkan;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.tumblr.Tumblr;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.vkontakte.VKontakte;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;
import cn.sharesdk.youdao.YouDao;

import com.obdaza.R;
import com.obdaza.share.ShareContentCustomizeDemo;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

/** share util */
public class ShareUtile {

	/**
	 * Passes null for platform, email, titleUrl and siteUrl, so titleUrl falls back to url below.
	 */
	public static void showShare(Context context, boolean silent, String imgePath, String title, String text, 
			String url) {
		showShare(context, silent, null, imgePath, null, title, null, text, url, null, false);
	}

	/**
	 * Like the shorter form but with a target platform; titleUrl still falls back to url.
	 */
	public static void showShare(Context context, boolean silent, String platform, String imgePath, String title, 
			String text, String url) {
		showShare(context, silent, platform, imgePath, null, title, null, text, url, null, false);
	}

	/**
	 * Adds titleUrl and siteUrl; only emailAddress stays null, so no address is set.
	 */
	public static void showShare(Context context, boolean silent, String platform, String imgePath, String title, 
			String titleUrl, String text, String url, String siteUrl) {
		showShare(context, silent, platform, imgePath, null, title, titleUrl, text, url, siteUrl, false);
	}
	
	/**
	 * Same as the full form with captureView false, so any given image is attached.
	 */
	public static void showShare(Context context, boolean silent, String platform, String imgePath, 
			String emailAddress, String title, String titleUrl, String text, String url, String siteUrl) {
		showShare(context, silent, platform, imgePath, emailAddress, title, titleUrl, text, url, siteUrl, false);
	}

	/**
	 * 显示一键分享界面，未授权的平台会被隐藏
	 */
	public static void showShare(Context context, boolean silent, String platform, String imgePath, String emailAddress, 
			String title, String titleUrl, String text, String url, String siteUrl, boolean captureView) {
		// Builds one log line from the arguments, with the context shown through its toString.
		String shareParamsValue = context + ", silent: " + silent + ", platform: " + platform + ", imgePath: " + imgePath + "; emailAddress: " + emailAddress + "; title: ; titleUrl: " + titleUrl 
				+ "; content: " + text + "; url: " + url + "; siteUrl: " + siteUrl + "; captureView: " + captureView;
		VLog.i("ShareUtil", "========context: " + shareParamsValue); 

		// GIF paths get a fixed suffix appended, so "a.gif" becomes "a.gif.60x60x80.jpg", and that
		// new path is what the image step below uses.
		if (imgePath != null && imgePath.endsWith(".gif"))																		
			imgePath += ".60x60x80.jpg";

		// A null or empty title is replaced by a fixed default text.
		if (StringHelper.isEmpty(title)) {
			title = "来自乐居汇的分享";
		}
		
		// A null text becomes an empty string, so setText never receives null.
		if (StringHelper.isEmpty(text)) {
			text = "";
		}
		

		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher, "Lodgio");
		 
		// setAddress is called only when an address is given.
		if (!StringHelper.isEmpty(emailAddress)) {
			oks.setAddress(emailAddress);
		}

		oks.setTitle(title);

		// With no titleUrl, the share link doubles as the title link; for example, titleUrl null
		// and url "u" set both to "u".
		if (!StringHelper.isEmpty(titleUrl)) {
			oks.setTitleUrl(titleUrl);
		} else {
			oks.setTitleUrl(url);
		}

		oks.setText(text);

		// When captureView is true, no image is attached, whatever imgePath holds.
		if (!captureView) {
			if (!StringHelper.isEmpty(imgePath)) {
				// Any path containing "http" is sent as a remote URL; other paths, such as
				// /sdcard/x.jpg, go as a local file path.
				if (imgePath.contains("http")) {
					oks.setImageUrl(imgePath);
				} else {
					oks.setImagePath(imgePath);
				}
			}
		}
		
		oks.setUrl(url);

		oks.setSite("Lodgio");

		oks.setSiteUrl(siteUrl);

		oks.setSilent(silent);
		
		// 指定分享平台
		if (platform != null) {
			// A null platform leaves the OnekeyShare platform unset.
			oks.setPlatform(platform);
		}

		oks.setDialogMode();
		
		oks.disableSSOWhenAuthorize();

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		// Initialisation must precede the getPlatform lookups below, which query each platform's
		// isValid.
		ShareSDK.initSDK(context);
		
		// 判断这个平台是否已经授权
		Platform platformVaild = ShareSDK.getPlatform(Wechat.NAME);
		// This lookup only feeds the log; the hiding decision for the same platform is made again
		// further down.
		VLog.i(ShareUtile.class, "-------------------" + "wechat" + ".valid: " + platformVaild.isValid());
		
		// The checks below follow one pattern: each named platform is added to the hidden set when
		// isValid is false, and a platform not named here is never hidden by this method.
		if (!ShareSDK.getPlatform(Dropbox.NAME).isValid()) {
			oks.addHiddenPlatform(Dropbox.NAME);
		}
		
		if (!ShareSDK.getPlatform(Flickr.NAME).isValid()) {
			oks.addHiddenPlatform(Flickr.NAME);
		}
		
		if (!ShareSDK.getPlatform(Facebook.NAME).isValid()) {
			oks.addHiddenPlatform(Facebook.NAME);
		}
		
		if (!ShareSDK.getPlatform(NetEaseMicroBlog.NAME).isValid()) {
			oks.addHiddenPlatform(NetEaseMicroBlog.NAME);
		}

		if (!ShareSDK.getPlatform(Evernote.NAME).isValid()) {
			oks.addHiddenPlatform(Evernote.NAME);
		}

		if (!ShareSDK.getPlatform(SohuSuishenkan.NAME).isValid()) {
			oks.addHiddenPlatform(SohuSuishenkan.NAME);
		}
		
		if (!ShareSDK.getPlatform(SohuMicroBlog.NAME).isValid()) {
			oks.addHiddenPlatform(SohuMicroBlog.NAME);
		}
		
		if (!ShareSDK.getPlatform(Wechat.NAME).isValid()) {
			oks.addHiddenPlatform(Wechat.NAME);
		}
		
		if (!ShareSDK.getPlatform(WechatFavorite.NAME).isValid()) {
			oks.addHiddenPlatform(WechatFavorite.NAME);
		}
		
		if (!ShareSDK.getPlatform(WechatMoments.NAME).isValid()) {
			oks.addHiddenPlatform(WechatMoments.NAME);
		}
		
		if (!ShareSDK.getPlatform(Douban.NAME).isValid()) {
			oks.addHiddenPlatform(Douban.NAME);
		}
		
		if (!ShareSDK.getPlatform(Email.NAME).isValid()) {
			oks.addHiddenPlatform(Email.NAME);
		}
		
		if (!ShareSDK.getPlatform(FourSquare.NAME).isValid()) {
			oks.addHiddenPlatform(FourSquare.NAME);
		}
		
		if (!ShareSDK.getPlatform(GooglePlus.NAME).isValid()) {
			oks.addHiddenPlatform(GooglePlus.NAME);
		}
		
		if (!ShareSDK.getPlatform(Instagram.NAME).isValid()) {
			oks.addHiddenPlatform(Instagram.NAME);
		}
		
		if (!ShareSDK.getPlatform(KaiXin.NAME).isValid()) {
			oks.addHiddenPlatform(KaiXin.NAME);
		}
		
		if (!ShareSDK.getPlatform(Mingdao.NAME).isValid()) {
			oks.addHiddenPlatform(Mingdao.NAME);
		}
		
		if (!ShareSDK.getPlatform(Pinterest.NAME).isValid()) {
			oks.addHiddenPlatform(Pinterest.NAME);
		}
		
		if (!ShareSDK.getPlatform(Renren.NAME).isValid()) {
			oks.addHiddenPlatform(Renren.NAME);
		}
		
		if (!ShareSDK.getPlatform(ShortMessage.NAME).isValid()) {
			oks.addHiddenPlatform(ShortMessage.NAME);
		}
		
		if (!ShareSDK.getPlatform(TencentWeibo.NAME).isValid()) {
			oks.addHiddenPlatform(TencentWeibo.NAME);
		}
		
		if (!ShareSDK.getPlatform(Tumblr.NAME).isValid()) {
			oks.addHiddenPlatform(Tumblr.NAME);
		}
		
		if (!ShareSDK.getPlatform(Twitter.NAME).isValid()) {
			oks.addHiddenPlatform(Twitter.NAME);
		}
		
		if (!ShareSDK.getPlatform(VKontakte.NAME).isValid()) {
			oks.addHiddenPlatform(VKontakte.NAME);
		}
		
		if (!ShareSDK.getPlatform(Yixin.NAME).isValid()) {
			oks.addHiddenPlatform(Yixin.NAME);
		}
		
		if (!ShareSDK.getPlatform(YixinMoments.NAME).isValid()) {
			oks.addHiddenPlatform(YixinMoments.NAME);
		}
		
		if (!ShareSDK.getPlatform(YouDao.NAME).isValid()) {
			oks.addHiddenPlatform(YouDao.NAME);
		}
		
		// All hidden platforms are registered before show is called below.
		if (!ShareSDK.getPlatform(LinkedIn.NAME).isValid()) {
			oks.addHiddenPlatform(LinkedIn.NAME);
		}

		// 启动分享
		oks.show(context);
	}
}
