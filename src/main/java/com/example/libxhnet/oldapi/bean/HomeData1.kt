/*
 * Wraps a single reassignable list of BjyyBeanYewu11 items.
 */
package com.example.libxhnet.oldapi.bean

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11

class HomeData1(var list: List<BjyyBeanYewu11>)
