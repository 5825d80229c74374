package org.cocos2dx.javascript.listen;

public interface WalletPayListener {
    void paySucceeded(String goodsId, String googleJsonInfo, String extraParams);

    void alofttruly();

    void lucidfever();
}
