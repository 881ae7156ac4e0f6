module Main where

import Lib

main :: IO ()
main = print (double (add 1 2))
