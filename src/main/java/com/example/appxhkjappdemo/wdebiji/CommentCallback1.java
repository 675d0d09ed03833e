/*
 * Lets `CommentAdapter1` report the clicked action and the row's position to its host.
 */
package com.example.appxhkjappdemo.wdebiji;

public interface CommentCallback1 {
    //type为1删除
    //type为2编辑
    //type为3点赞
    void onGet(int type, int position);
}
