package io.presage;

/**
 * Resource identifiers.
 */
public final class R {

	/**
	 * Styles.
	 */
	public static final class style {
		
		/**
		 * Ad screen theme.
		 */
		public static final int Presage_AdScreen = 2131493038;

		/**
		 * Translucent ad screen theme.
		 */
		public static final int Presage_AdScreen_Translucent = 
				2131493039;

	}
	
	/**
	 * Notification strings.
	 */
	public static final class string {
		
		/**
		 * App install notification title.
		 */
		public static final int presage_app_install_notification_title;
		
		/**
		 * App install wait message.
		 */
		public static final int presage_app_install_wait;

		static {
			presage_app_install_notification_title = 2131427439;
			presage_app_install_wait = 2131427440;
		}
		
	}
	
	/**
	 * Notification layouts.
	 */
	public static final class layout {

		/**
		 * Notification layout.
		 */
		public static final int presage_notification;

		static {
			presage_notification = 2131296326;
		}
		
	}

	/**
	 * Drawable resources.
	 */
	public static final class drawable {
		
		/**
		 * Icon for the notification.
		 */
		public static final int ic_presage_notification_icon;
		
		/**
		 * Close button drawable.
		 */
		public static final int btn_presage_mraid_close;

		static {
			ic_presage_notification_icon = 2131099795;
			btn_presage_mraid_close = 2131099769;
		}
		
	}

}
