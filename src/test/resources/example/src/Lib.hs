module Lib (add, double) where

import Data.List (foldl')

-- | Adds two numbers.
add :: Int -> Int -> Int
add x y = foldl' (+) x [y]

-- | Doubles a number.
double :: Int -> Int
double x = add x x
