// Stand-in for the AppMetrica SDK: a reporter for one API key; its events go to the log.
package com.yandex.metrica;

public interface IReporter {

    void reportEvent(String eventName);
}
