// Stand-in for ShareSDK's Yixin message, written from this app's calls (no members used).
package cn.sharesdk.yixin.utils;

public class YXMessage {
}
