package com.nj.wellsign.young.verticalScreen.hq.manager.util;

import com.nj.wellsign.young.verticalScreen.hq.manager.App;

/**
 * Looks resources up by name, so that an app that ships its own copy of a resource is served
 * that copy.
 */
public class AppResource {

	/** Resource type names, in the style of ButterKnife's R2. */
	public static class R2 {
		public static final String id = "id";
	}

	private AppResource() {
	}

	/** The id of the named resource of the given type in the app, or defaultId if it has none. */
	public static int getId(String type, String name, int defaultId) {
		int id = App.instance().getApplicationContext().getResources().getIdentifier(name, type,
				App.instance().getApplicationContext().getPackageName());
		return id != 0 ? id : defaultId;
	}
}
