module Main where

import Lib
import Test.Hspec

main :: IO ()
main = hspec $ describe "Validation" $ do
  it "exports add" $ add 1 1 `shouldBe` 2
  it "exports double" $ double 1 `shouldBe` 2
