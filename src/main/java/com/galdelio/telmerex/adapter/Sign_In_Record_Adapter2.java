package com.galdelio.telmerex.adapter;

/**
 * This class declares no members and adds nothing beyond Object.
 */
public class Sign_In_Record_Adapter2 {

}
