/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldenex.mobilehospital;

class EmptyPlaceholder {}
