package com.example.questions

/**
 * One entry of a paper's question list as the server sends it (Questions.questionlist); the info
 * of a question holds its options, each with its order letter and content.
 */
class QuestionlistBean {

    class QuestionInfoBean {

        class ItemBean {
            var order: String? = null
            var content: String? = null
        }
    }
}
