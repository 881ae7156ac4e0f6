package de.velsarex.sese.haven.core.validation.cst.node;

/**
 * Kinds of declarations HaskellCST records.
 */
public enum NodeType {
    /**
     * This type is used to store CST node found in the code as a module.
     * e.g. module Main where
     */
    MODULE,
    /**
     * This type is used to store CST node found in the code as an import.
     * e.g. import Data.List
     */
    IMPORT
}
