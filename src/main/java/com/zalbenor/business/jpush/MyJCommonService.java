/*
 * Subclasses JCommonService from the JPush SDK, adding or overriding no members.
 */
package com.zalbenor.business.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
