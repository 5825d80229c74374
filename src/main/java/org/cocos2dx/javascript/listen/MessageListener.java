package org.cocos2dx.javascript.listen;

public interface MessageListener {
    void purchase(String args);

    void playVideo(String args);

    void updateResourceAcquisition();

    void consume(String data);

    void openUrl(String url);

    void copyText(String copyText);

    void trackEvent(String trackEvent);

    void payWithWallet(String orderInfo);
}
