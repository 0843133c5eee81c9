/*
 * Which side of the device a camera faces, either back or front.
 */
package net.sytador.qpost.ui.zxing.camera.open;

public enum CameraFacing {
  BACK,
  FRONT
}
