package com.example.libxhnet.oldapi.bean

/**
 * 练习列表中的一项（ExerciseBody.list）。
 */
class Exercise
