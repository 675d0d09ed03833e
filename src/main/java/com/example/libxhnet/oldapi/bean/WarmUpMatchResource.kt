/*
 * One resource inside a warm-up match, with its paper key, game type code, state and practice key,
 * all as strings.
 */
package com.example.libxhnet.oldapi.bean

class WarmUpMatchResource {

    var paperKey: String = ""

    var name: String = ""

    //比赛类型   gmaeKey中（1笔试、2无稿-有语音、3无稿-无语音、4说话、5听力、6费曼、7辩论、8挑战）
    var gamekey: String = ""

    //演练状态
    var state: String = ""

    var userPracticeKey: String = ""
}
