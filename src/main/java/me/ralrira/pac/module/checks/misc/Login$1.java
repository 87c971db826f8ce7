package me.ralrira.pac.module.checks.misc;

class Login$1 {
}
