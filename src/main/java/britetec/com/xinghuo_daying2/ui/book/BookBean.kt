/*
 * Declares an empty class with no properties or methods, so instances carry no data.
 */
package britetec.com.xinghuo_daying2.ui.book

class BookBean
