// Stand-in for the AppMetrica SDK: the activation config; only the API key is kept.
package com.yandex.metrica;

public final class YandexMetricaConfig {

    private final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    String getApiKey() {
        return apiKey;
    }

    public static final class Builder {

        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * All three options are ignored, so only the API key reaches the built config.
         */
        public Builder withLocationTracking(boolean enabled) {
            return this;
        }

        public Builder withLogs() {
            return this;
        }

        public Builder withStatisticsSending(boolean enabled) {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
