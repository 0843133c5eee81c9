package net.sytador.qpost;

/** 
 * data binding을 위해 필요한 클래스
 */
public class DataBindingTriggerClass {
}
