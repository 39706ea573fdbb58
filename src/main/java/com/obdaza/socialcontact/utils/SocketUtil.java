package com.obdaza.socialcontact.utils;

/**
 * 长连接工具，目前只有SocialContactApplication里一个从未赋值的静态字段用到它（消息走轮询）。
 */
public class SocketUtil {
}
