/*
 * Reuses CameraXActivity unchanged under a separate activity class name.
 */
package com.example.appocranswer1

class CameraXDemoActivity  : CameraXActivity() {

}
