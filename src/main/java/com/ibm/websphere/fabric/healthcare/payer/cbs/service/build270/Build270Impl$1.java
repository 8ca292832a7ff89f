/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.ibm.websphere.fabric.healthcare.payer.cbs.service.build270;

class Build270Impl$1 {
}
