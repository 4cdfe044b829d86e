/*
 * The three actions the register screen tells apart, as plain enum constants.
 */
package cn.elrazo.ipartner.ui;

enum RegisterAction {
    ShowProvision,

    GetSmssValid,

    Register;
}
