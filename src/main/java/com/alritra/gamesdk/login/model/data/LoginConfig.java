package com.alritra.gamesdk.login.model.data;

public class LoginConfig {

    /**
     * A login type an SDK offers: its shown label, its registered name, and whether it is forced.
     */
    public static class SdkInfo {
        /**
         * Any field may be null; nothing here checks them.
         */
        public String label;
        public String name;
        public boolean force;
    }
}
