/*
 * Declares an empty class with no fields, constructor parameters or members.
 */
package com.example.libxhnet.newapi.ibean

class CollectBean
