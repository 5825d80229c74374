package org.cocos2dx.javascript.listen;

public interface Cancerrhyme {
    void catchingButterflies(String args);

    void hoardgenetics(String args);

    void tactileenumerate();

    void fightThedeer(String data);

    void tridentOfseaking(String url);

    void cankeraugur(String copyText);

    void raisingArcticfox(String trackEvent);

    void captureGiantdragonflies(String orderInfo);
}
