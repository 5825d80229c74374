package org.cocos2dx.javascript.listen;

public interface Pluckyveteran {
    void politicreplete(String goodsId, String googleJsonInfo, String extraParams);

    void alofttruly();

    void lucidfever();
}
