// Part of the stand-in for the ad library com.tapsdk.tapad (see TapAdNative).
package com.tapsdk.tapad;

public class AdRequest {
    final int spaceId;
    final String rewardName;
    final int rewardAmount;

    private AdRequest(Builder builder) {
        spaceId = builder.spaceId;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        private int spaceId;
        private String rewardName;
        private int rewardAmount;

        public Builder withSpaceId(int spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder withRewordAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * This builder drops the extra here and the user id below, unlike the ad library's
         * builder, which keeps both in the built request.
         */
        public Builder withExtra1(String extra) {
            return this;
        }

        public Builder withUserId(String userId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
