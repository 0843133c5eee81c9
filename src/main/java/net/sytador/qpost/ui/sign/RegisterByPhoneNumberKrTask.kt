package net.sytador.qpost.ui.sign

/**
 * The same last step after the Korean registration (RegisterMemberByHpNo_532, with the consent map).
 */
class RegisterByPhoneNumberKrTask(activity: RegistThirdActivity) : RegisterByPhoneNumberTask(activity)
