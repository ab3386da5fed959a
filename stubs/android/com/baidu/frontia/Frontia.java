// Stand-in for Baidu Frontia's com.baidu.frontia.Frontia (entry point to its services; only social share is used).
package com.baidu.frontia;

import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {
	public static FrontiaSocialShare getSocialShare() {
		return new FrontiaSocialShare();
	}
}
