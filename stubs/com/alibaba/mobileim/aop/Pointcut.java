// Stand-in for the Alibaba OpenIM SDK's UI hook point (com.alibaba.mobileim, not served).
package com.alibaba.mobileim.aop;

public class Pointcut {
}
