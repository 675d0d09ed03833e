package com.example.libxhsaoma.new1;

/**
 * 扫码界面Activity of QRCodeAct1: the same scanner as QRCodeCameraScanActivity2 (views, album
 * pick, torch, multi-code choice); QRCodeAct1 reads the result from the Activity result only.
 */
public abstract class QRCodeCameraScanActivity1 extends QRCodeCameraScanActivity2 {
}
