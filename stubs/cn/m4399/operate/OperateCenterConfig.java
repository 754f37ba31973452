// Stand-in for the 4399 operate SDK's config (not served by any registry): it only logs the settings it is built with.
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

public class OperateCenterConfig {
	public static class Builder {
		private boolean debugEnabled;
		private int orientation;
		private boolean supportExcess;
		private String gameKey;
		private String gameName;

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			this.debugEnabled = debugEnabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			this.supportExcess = supportExcess;
			return this;
		}

		public Builder setGameKey(String gameKey) {
			this.gameKey = gameKey;
			return this;
		}

		public Builder setGameName(String gameName) {
			this.gameName = gameName;
			return this;
		}

		public OperateCenterConfig build() {
			Log.i(SingleOperateCenter.TAG, "config: debugEnabled=" + debugEnabled + " orientation=" + orientation
					+ " supportExcess=" + supportExcess + " gameKey=" + gameKey + " gameName=" + gameName);
			return new OperateCenterConfig();
		}
	}
}
