/*
 * Declares a class with no members, so its instances hold no state.
 */
package com.pelmevex.app36512.entity;

public class PosEntity {
}
