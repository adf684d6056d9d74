package com.dorrobex.xinMap.robot;

/**
 * The pad screen imports this popup but never builds one; it has no members.
 */
public class WcPopupDialog {
}
