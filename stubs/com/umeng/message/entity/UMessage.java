// Stand-in for the Umeng push SDK's message (com.umeng.message, not served): no push ever arrives, so no instance is made.
package com.umeng.message.entity;

public class UMessage {
}
