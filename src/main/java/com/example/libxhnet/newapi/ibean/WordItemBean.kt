package com.example.libxhnet.newapi.ibean

/**
 * All fields default to empty strings, so missing values read as empty.
 */
class WordItemBean {
    var exampleKey = "" /*string	例句key*/
    var example = "" /*string	例句*/
    var palyUrl = "" /*	string	例句音频*/
    var exampleTranslation = "" /*string	例句翻译*/
    var source = "" /*string 例句 来源*/
    var classifyCatalogRelationKey = "" /*分类目录关系id*/
    var wordClassifyKey = "" /*单词分类目录id*/
    var word = "" /*string	单词*/
}
