module Main where

import Lib
import Test.Hspec

main :: IO ()
main = hspec $ describe "Grading" $ describe "Lib" $ do
  describe "add" $ do
    it "adds two positives" $ add 2 3 `shouldBe` 5
    it "adds zero" $ add 4 0 `shouldBe` 4
  describe "double" $ do
    it "doubles a positive" $ double 4 `shouldBe` 8
