/*
 * Review data sits in RecordsBean objects whose four fields are all strings, including the
 * anonymous flag. Each getter returns what its setter last stored, and null until a setter runs.
 */
package com.example.bean;

/**
 * A page of a goods item's reviews.
 */
public class AssessBean {

    /**
     * One review; isAnonymous "1" hides the reviewer's nickname.
     */
    public static class RecordsBean {

        /**
         * Held as text rather than a boolean, so the flag is compared as a string.
         */
        private String isAnonymous;
        private String nickname;
        private String info;
        private String icon;

        public String getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(String isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
