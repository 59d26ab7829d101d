package com.zenlator.cgat;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131951677;

        private string() {
        }
    }
}
