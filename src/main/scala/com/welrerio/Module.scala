package com.welrerio

/**
 * The public vals and defs that an object extending Module declares are the building blocks of
 * the candidate programs that the heuristics search among.
 */
trait Module
