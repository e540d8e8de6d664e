// Stand-in for the AppMetrica SDK: a reporter's config; only the API key is kept.
package com.yandex.metrica;

public final class ReporterConfig {

    private final String apiKey;

    private ReporterConfig(String apiKey) {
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

        public Builder withLogs() {
            return this;
        }

        public ReporterConfig build() {
            return new ReporterConfig(apiKey);
        }
    }
}
