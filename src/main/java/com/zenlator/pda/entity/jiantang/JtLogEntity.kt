/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.zenlator.pda.entity.jiantang

class JtLogEntity
